/*
 * Callback payload returning a list of ContactObject entries.
 */
package com.qualerel.go.module.webapp.entity.user.cbdata;

import com.qualerel.go.module.webapp.core.entity.base.cbdata.BaseCBObject;

import java.util.ArrayList;

public class GetContactCBData extends BaseCBObject {

    public ArrayList<ContactObject> contactList;
}
