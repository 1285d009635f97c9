/*
 * Refuses construction with a GeneralSecurityException unless c_2.ALGORITHM_NOT_FIPS.a() reports
 * true, and adds no other behavior.
 */
package caltevia;

import java.security.GeneralSecurityException;

import s9.c_2;

import w9.f_2;

 public final class CalteViaProvider implements f_2 {

  public CalteViaProvider() throws GeneralSecurityException {
    if (!c_2.ALGORITHM_NOT_FIPS.a()) {
      throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
    }
  }
}
