/*
 * Serializable type with no fields and no behaviour.
 */
package com.qualerel.go.module.webapp.core.entity.http;

import java.io.Serializable;

public class EmptyObject implements Serializable {

}
