/*
 * Empty interface that declares no methods or constants.
 */
package com.google.android.gms.internal.auth;

public interface l1_2 {

}
