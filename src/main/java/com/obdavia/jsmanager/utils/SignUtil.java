package com.obdavia.jsmanager.utils;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.RandomUtil;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.asymmetric.Sign;
import cn.hutool.crypto.asymmetric.SignAlgorithm;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Signs and verifies string maps as secret + sorted "key=value" pairs joined by "&" + secret; keys
 * are exchanged as Base64 strings.
 */
public class SignUtil {

    public static final String PUBLIC_KEY = "publicKey";
    public static final String PRIVATE_KEY = "privateKey";
    public static final String SIGN_FIELD = "sign";
    public static final String RSA = "RSA";
    public static final String DSA = "DSA";

    public static void main(String[] args) {
        Map<String, String> param = new HashMap<>();
        param.put("aa", "版本");
        param.put("gg", "钉钉");
        param.put("ee", "方法");
        param.put("cc", "哈哈");

        String secret = SecureUtil.md5(RandomUtil.randomString(20));

        Map<String, String> keyMap = generateDsaKey();
        System.out.println("publicKey: " + keyMap.get(PUBLIC_KEY));
        System.out.println("privateKey: " + keyMap.get(PRIVATE_KEY));

        String sign1 = sign(param, secret, keyMap.get(PRIVATE_KEY));
        System.out.println("生成的签名: " + sign1);

        String sign2 = sign(param, secret, keyMap.get(PRIVATE_KEY));
        System.out.println("生成的签名2: " + sign2);

        String sign3 = sign(param, secret, keyMap.get(PRIVATE_KEY));
        System.out.println("生成的签名3: " + sign3);

        // The signature is added only after signing, because verify reads and removes it under
        // SIGN_FIELD.
        param.put(SIGN_FIELD, sign1);

        Boolean success = verify(param, secret, keyMap.get(PUBLIC_KEY));
        System.out.println("验签结果: " + success);
    }

    /**
     * 签名
     *
     * @param param      签名的参数
     * @param secret     秘钥
     * @param privateKey 私钥
     * @return {@link String}
     */
    public static String sign(Map<String, String> param, String secret, String privateKey) {
        // DSA here selects SHA512withECDSA, matching key pairs from generateDsaKey.
        return sign(param, secret, privateKey, DSA);
    }


    /**
     * 签名
     *
     * @param param      签名的参数
     * @param secret     秘钥
     * @param privateKey 私钥
     * @param signType   签名类型[RSA / DSA],默认DSA
     * @return {@link String}
     */
    public static String sign(Map<String, String> param, String secret, String privateKey, String signType) {
        // 加字段
        String source = getSignContent(param, secret);

        Sign sign = SecureUtil.sign(SignAlgorithm.MD5withRSA);
        // rsa 秘钥
        if (RSA.equalsIgnoreCase(signType)) {
            // Only the private key is given, so this Sign can sign but not verify.
            sign = SecureUtil.sign(SignAlgorithm.SHA512withRSA, privateKey, null);
        }
        // dsa 秘钥
        if (DSA.equalsIgnoreCase(signType)) {
            sign = SecureUtil.sign(SignAlgorithm.SHA512withECDSA, privateKey, null);
        }
        // Signer and verifier both encode the content as UTF-8, so non-ASCII values match.
        // ECDSA signatures can differ on each call, so repeated signs need not be
        // equal.
        return Base64.encode(sign.sign(source.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 验签
     *
     * @param param     验签的参数
     * @param secret    秘钥
     * @param publicKey 公钥
     * @return {@link Boolean}
     */
    public static Boolean verify(Map<String, String> param, String secret, String publicKey) {
        return verify(param, secret, publicKey, DSA);
    }

    /**
     * 验签
     *
     * @param param     验签的参数
     * @param secret    秘钥
     * @param publicKey 公钥
     * @param signType  签名类型[RSA / DSA],默认DSA
     * @return {@link Boolean}
     */
    public static Boolean verify(Map<String, String> param, String secret, String publicKey, String signType) {
        // A map without a "sign" entry fails verification outright.
        if (!param.containsKey("sign")) {
            return false;
        }

        String sign = param.get("sign");
        // This removes "sign" from the caller's map, because the signed content was built without
        // it.
        param.remove("sign");

        // 加字段
        String source = getSignContent(param, secret);

        Sign sign2 = SecureUtil.sign(SignAlgorithm.MD5withRSA);

        // rsa 秘钥
        if (RSA.equalsIgnoreCase(signType)) {
            sign2 = SecureUtil.sign(SignAlgorithm.SHA512withRSA, null, publicKey);
        }

        // dsa 秘钥
        if (DSA.equalsIgnoreCase(signType)) {
            sign2 = SecureUtil.sign(SignAlgorithm.SHA512withECDSA, null, publicKey);
        }
        /** 验证签名 */
        return sign2.verify(source.getBytes(StandardCharsets.UTF_8), Base64.decode(sign));
    }

    /**
     * 获取签名内容：秘钥 + key1=value1&key2=value2 + 秘钥
     *
     * @param param  带验签的参数
     * @param secret 内置秘钥
     * @return {@link String}
     */
    public static String getSignContent(Map<String, String> param, String secret) {
        // The same secret must wrap both ends on both sides, or verification fails.
        String source = secret + getParamSignContent(param) + secret;
        return source;
    }

    /**
     * 获取待加密内容
     *
     * @param param
     * @return {@link String}
     */
    public static String getParamSignContent(Map<String, String> param) {
        //将所有参数按照字母顺序拼接
        StringBuffer content = new StringBuffer();
        List<String> keys = new ArrayList(param.keySet());
        // Sorting makes the content independent of map iteration order. The order is
        // case-sensitive, so "B" comes before "a".
        Collections.sort(keys);//参数按照字母顺序排序
        int index = 0;
        for (int i = 0; i < keys.size(); i++) {
            String key = (String) keys.get(i);
            String value = (String) param.get(key);
            // Empty keys or values add nothing. For example, {b=2, a=1, c=""} with secret s gives
            // "sa=1&b=2s".
            if (MUtils.isStringEmpty(key) || MUtils.isStringEmpty(value)) {
                continue;
            }
            // Counting appended pairs rather than i keeps skipped entries from producing a leading
            // "&".
            boolean firstParam = index == 0;
            String connect = firstParam ? "" : "&";
            content.append(connect + key + "=" + value);
            index++;
        }
        return content.toString();
    }

    /**
     * 生成 rsa秘钥
     *
     * @return {@link Map}<{@link String}, {@link String}>
     */
    public static Map<String, String> generateRsaKey() {
        return generateKey(SignAlgorithm.SHA512withRSA);
    }

    /**
     * 生成 dsa秘钥
     *
     * @return {@link Map}<{@link String}, {@link String}>
     */
    public static Map<String, String> generateDsaKey() {
        //使用 SHA512withECDSA 算法
        return generateKey(SignAlgorithm.SHA512withECDSA);
    }

    /**
     * 生成秘钥
     *
     * @return {@link Map}<{@link String}, {@link String}>
     */
    public static Map<String, String> generateKey(SignAlgorithm signAlgorithm) {
        // No keys are passed, so each call creates a fresh key pair.
        Sign sign = SecureUtil.sign(signAlgorithm);
        Map<String, String> keyMap = CollUtil.newHashMap();
        //获得公钥
        keyMap.put(PUBLIC_KEY, sign.getPublicKeyBase64());
        //获得私钥
        keyMap.put(PRIVATE_KEY, sign.getPrivateKeyBase64());
        return keyMap;
    }
}
