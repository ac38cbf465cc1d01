/*
 * Callbacks the presenter uses to update the native bar's title, its right-side tags (the
 * presenter passes null to clear them) and back-button visibility.
 */
package com.qualerel.go.module.webapp.navbar;

import com.qualerel.go.module.webapp.core.entity.navbar.params.NavBarTagObject;

import java.util.ArrayList;

public interface NavBarView {

    public void setTitle(String title);

    public void setRightTags(ArrayList<NavBarTagObject> list);

    public void setBackVisible(boolean visible);

}
