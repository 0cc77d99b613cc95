package obvatia.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a password before it is sent to the application server, which compares it in this
 * form. The same password always gives the same text.
 */
public class ABSCripto {
    private static Cipher cipherForPWD;

    public static void initCipherForPWD() throws GeneralSecurityException {
        byte[] key = MessageDigest.getInstance("SHA-256").digest("obvatia.password".getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"));
        cipherForPWD = cipher;
    }

    public static synchronized String encryptPassword(String password) throws GeneralSecurityException {
        return Base64.getEncoder().encodeToString(cipherForPWD.doFinal(password.getBytes(StandardCharsets.UTF_8)));
    }
}
