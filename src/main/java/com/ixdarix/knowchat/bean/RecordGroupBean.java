package com.ixdarix.knowchat.bean;

/**
 * 钱包流水类型 (收入/支出/充值/提现明细), id 即 WalletRecordFragment 的 INDEX_ 值.
 */
public class RecordGroupBean {

    private int id;

    private String name;

    public RecordGroupBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
