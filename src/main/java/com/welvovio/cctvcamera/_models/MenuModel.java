package com.welvovio.cctvcamera._models;

/**
 * One drawer entry: its label, its icon and the type that DrawerItemAdapter acts on.
 */
public class MenuModel {
    private String name;
    private int icon;
    private int type;

    public MenuModel(String name, int icon, int type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }
}
