package com.jg.iap.googleplay.billing;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that purchase data was signed by the store with the app's private key.
 */
public class Security {
  private static final String KEY_FACTORY_ALGORITHM = "RSA";
  private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

  /**
   * True only when signature is a valid SHA1withRSA signature of signedData for the base64
   * X.509 public key; IOException when the key itself can't be read.
   */
  public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
    // A null or empty argument is a plain failed check, not an exception.
    if (isEmpty(base64PublicKey) || isEmpty(signedData) || isEmpty(signature)) {
      return false;
    }
    PublicKey key;
    try {
      byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
      key = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(new X509EncodedKeySpec(keyBytes));
    } catch (IllegalArgumentException | InvalidKeySpecException e) {
      throw new IOException("Invalid public key", e);
    } catch (GeneralSecurityException e) {
      // The remaining GeneralSecurityException here comes from KeyFactory.getInstance, i.e. no RSA
      // provider; rethrown unchecked.
      throw new RuntimeException(e);
    }
    try {
      byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
      Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
      verifier.initVerify(key);
      // The data is checked as its UTF-8 bytes, so it must be the exact string that was signed.
      verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
      return verifier.verify(signatureBytes);
    } catch (IllegalArgumentException | GeneralSecurityException e) {
      // Bad base64 in the signature or a verifier error counts as not verified.
      return false;
    }
  }

  private static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }
}
