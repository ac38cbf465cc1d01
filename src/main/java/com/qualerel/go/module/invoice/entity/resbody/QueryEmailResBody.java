/*
 * Response holding the email entries, each an id paired with an address.
 */
package com.qualerel.go.module.invoice.entity.resbody;

import java.util.ArrayList;

public class QueryEmailResBody {

	public ArrayList<EmailObject> list = new ArrayList<EmailObject>();

	public static class EmailObject {
		public String emailId;

		public String email;

	}
}
