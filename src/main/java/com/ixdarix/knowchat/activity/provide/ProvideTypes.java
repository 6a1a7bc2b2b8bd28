/*
 * Numeric provide types 1 to 4 used by the switches in ProvideBaseFragment; 1 and 2 share one list
 * endpoint.
 */
package com.ixdarix.knowchat.activity.provide;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ProvideTypes {

    int TYPE_RECOMMEND = 1;
    int TYPE_FREE = 2;// 免费专区
    int TYPE_POPULAR = 3;
    int TYPE_ROOKIE = 4;// 新人推荐

    @Retention(RetentionPolicy.SOURCE)
    @interface ProvideTypeDef{}
}
