package com.ixdarix.knowchat.base.mvp;

/**
 * MVP 中的 Model：子类负责构造网络请求，交给 Presenter 发送
 */
public class BaseModel {
}
