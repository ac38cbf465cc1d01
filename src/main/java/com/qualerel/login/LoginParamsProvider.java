/*
 * Supplies the parameters a registry builds a handler with, by login key.
 */
package com.qualerel.login;

import java.util.Map;

public interface LoginParamsProvider {

    Map<String , Object> getParams(String key);

}
