/*
 * Encrypts text with a freshly generated AES key and packs the Base64 ciphertext and the Base64
 * key into one JSON object; decrypt reads both back from the same shape. Only
 * GeneralSecurityException is turned into null.
 */
package app.mobile.core.main.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * 描述：报文加解密。每次加密用新的 AES 密钥，密文与密钥以 Base64 放在 {"body", "skey"} 中
 */
public class CryptoUtils {

    private static final String AES = "AES/ECB/PKCS5Padding";

    /**
     * @return {"body": 密文, "skey": 密钥}，加密失败时为 null
     */
    public static String encrypt(String text) {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            // A 128-bit key is 16 bytes, which Base64 writes as 24 characters.
            generator.init(128);
            byte[] key = generator.generateKey().getEncoded();
            JSONObject result = new JSONObject();
            result.put("body", Base64.getEncoder().encodeToString(
                    cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8))));
            result.put("skey", Base64.getEncoder().encodeToString(key));
            return result.toJSONString();
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * @param text {"body": 密文, "skey": 密钥}
     * @return 明文，解密失败时为 null
     */
    public static String decrypt(String text) {
        try {
            JSONObject data = JSON.parseObject(text);
            // A missing field or malformed Base64 throws a runtime exception to the caller. A
            // wrong key or bad padding returns null instead.
            byte[] key = Base64.getDecoder().decode(data.getString("skey"));
            byte[] body = Base64.getDecoder().decode(data.getString("body"));
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(body), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(AES);
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}
