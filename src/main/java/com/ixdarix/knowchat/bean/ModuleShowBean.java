/*
 * Immutable module visibility entry.
 */
package com.ixdarix.knowchat.bean;

/**
 * 模块显示配置：模块编号与是否隐藏（"1" 为隐藏）
 */
public class ModuleShowBean {
    private final String moduleId;
    private final String hide;

    public ModuleShowBean(String moduleId, String hide) {
        this.moduleId = moduleId;
        this.hide = hide;
    }

    public String getModuleId() {
        return moduleId;
    }

    public boolean isHide() {
        // True only for exactly "1"; null, "0" or any other text means shown.
        return "1".equals(hide);
    }
}
