package com.recorder;

/**
 * 录音配置：录音文件存放的目录，采样率 16000Hz、单声道、16 位 PCM（写成 WAV 文件）。
 * 由 {@link Builder} 构建。
 */
public class RecordConfig {

    /**
     * 采样率
     */
    public static final int SAMPLE_RATE = 16000;

    /**
     * 录音文件目录
     */
    final String path;

    private RecordConfig(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * 配置构建器
     */
    public static class Builder {

        private String path;

        /**
         * 设置录音文件目录
         */
        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        /**
         * 生成配置
         */
        public RecordConfig build() {
            return new RecordConfig(path);
        }
    }
}
