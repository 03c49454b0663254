/*
 * A serializable value object for one navigation entry: a label, a drawable resource id and a
 * MenuEnum action. Jackson ignores unknown JSON properties when reading it. The action getter
 * returns the enum's string value rather than the enum itself, and MenuListRow compares that
 * string.
 */
package com.mellevia.IEN.modules.Menu;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MenuItem implements Serializable {
    private String Menu_Name;
    private int Menu_Icon;
    private MenuEnum Menu_Enum;

    public MenuItem() {

    }

    public MenuItem(String menu_Name, int menu_Icon, MenuEnum menu_Enum) {
        Menu_Name = menu_Name;
        Menu_Icon = menu_Icon;
        Menu_Enum = menu_Enum;
    }

    public String getMenu_Name() {
        return Menu_Name;
    }

    public void setMenu_Name(String menu_Name) {
        Menu_Name = menu_Name;
    }

    public int getMenu_Icon() {
        return Menu_Icon;
    }

    public void setMenu_Icon(int menu_Icon) {
        Menu_Icon = menu_Icon;
    }

    /**
     * When no action is set, this returns an empty string, which equals no MenuEnum value, so a
     * tap on such a row navigates nowhere.
     */
    public String getMenu_Enum() {
        return Menu_Enum == null ? "" : Menu_Enum.getValue();
    }

    public void setMenu_Enum(MenuEnum menu_Enum) {
        Menu_Enum = menu_Enum;
    }

    public enum MenuEnum {
        HOME("HOME"),
        CHANGE_ROLE("CHANGE_ROLE"),
        SETTINGS("SETTINGS"),
        LOGIN("LOGIN"),
        IEN_EXAMS("IEN_EXAMS"),
        PLAN_LESSON("PLAN_LESSON"),
        COURSES("COURSES"),
        SONS("SONS");

        /**
         * Each constant's value is spelled the same as its constant name.
         */
        private String mValue;

        MenuEnum(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }

        /**
         * A linear, case-sensitive search by value. "COURSES" gives COURSES, while "courses", null
         * or an unknown string falls back to getDefault, which is HOME.
         */
        static MenuEnum mapIntToValue(final String stringValue) {
            for (MenuEnum value : MenuEnum.values()) {
                if (value.getValue().equals(stringValue)) {
                    return value;
                }
            }
            return getDefault();
        }

        static MenuEnum getDefault() {
            return HOME;
        }
    }

}
