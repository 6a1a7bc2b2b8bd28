/*
 * Immutable tab descriptor whose equality depends on both key and title.
 */
package com.ixdarix.knowchat.bean;

/**
 * 首页模块标签：标题与固定的 key
 */
public class HomeTabBean {
    private final String title;
    private final int key;

    public HomeTabBean(String title, int key) {
        this.title = title;
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public int getKey() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeTabBean)) {
            return false;
        }
        HomeTabBean other = (HomeTabBean) o;
        // A null title is equal only to another null title.
        return key == other.key && (title == null ? other.title == null : title.equals(other.title));
    }

    @Override
    public int hashCode() {
        // Consistent with equals; e.g. key 2 with a null title hashes to 31 * 2 + 0 = 62.
        return 31 * key + (title == null ? 0 : title.hashCode());
    }
}
