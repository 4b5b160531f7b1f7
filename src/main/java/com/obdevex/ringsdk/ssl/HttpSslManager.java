/*
 * Builds a TLS SSLContext and returns its socket factory together with the trust manager used to
 * build it. getSslSocketFactory loads any given certificate streams into an in-memory KeyStore
 * through prepareTrustManager. It loads an optional BKS client keystore through prepareKeyManager.
 * When certificates load, server chains are checked first against the platform defaults and then
 * against those certificates. When no certificates are given or loading fails, only the platform
 * default trust manager is used.
 */
package com.obdevex.ringsdk.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpSslManager {

    /**
     * Returns the first X509TrustManager in the array, or null if there is none; every trust
     * manager built here is picked through this method.
     */
    private static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Result pair; getSslSocketFactory always fills both fields together, so the factory and the
     * trust manager describe the same context.
     */
    public static class SSLParams {

        public SSLSocketFactory sSLSocketFactory;

        public X509TrustManager trustManager;

        public SSLParams() {
            super();
        }
    }

    /**
     * Combines the platform default trust manager with one built from the supplied certificates.
     */
    public static class MyTrustManager implements X509TrustManager {

        private X509TrustManager defaultTrustManager;

        private X509TrustManager localTrustManager;

        public MyTrustManager(X509TrustManager trustManager) throws
                NoSuchAlgorithmException, KeyStoreException {
            super();
            // Initialising the factory with a null KeyStore makes it use the platform's default
            // trust store.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            defaultTrustManager = chooseTrustManager(trustManagerFactory.getTrustManagers());
            localTrustManager = trustManager;
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // A chain the platform accepts passes at once; only when the default check throws is
            // the chain tried against the supplied certificates, and an exception from that second
            // check goes to the caller.
            try {
                defaultTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException localCertificateException) {
                localTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

    }

    public static class UnSafeTrustManager implements X509TrustManager {

        private UnSafeTrustManager() {
            super();
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

    }

    /**
     * Passes null for everything, which results in the platform default trust manager and no
     * client keystore.
     */
    public static SSLParams getSslSocketFactory() {
        return getSslSocketFactory(null, null, null);
    }

    /**
     * 准备获取KeyManager信息
     *
     * @param bksFile  密钥库 InputStream
     * @param password 密钥库密码
     */
    private static KeyManager[] prepareKeyManager(InputStream bksFile, String password) {
        try {
            // A missing stream or password returns null, which sslContext.init treats as "use the
            // default key managers".
            if (bksFile == null || password == null) {
                return null;
            }
            // The same password both opens the BKS store here and unlocks its keys at the factory
            // init below.
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (KeyStoreException | UnrecoverableKeyException | NoSuchAlgorithmException | CertificateException | IOException e) {
            // A keystore that cannot be opened or read is reported to the caller as an unchecked
            // exception.
            throw new IllegalArgumentException(e);
        } catch (Exception e) {
            // Any other failure is printed and yields null, so the context falls back to default
            // key managers.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 准备所有信任证书
     *
     * @param certificates 所有信任证书
     */
    private static TrustManager[] prepareTrustManager(InputStream... certificates) {
        // A null or empty array returns null, which sends getSslSocketFactory to the platform
        // default trust manager.
        if (certificates == null || certificates.length <= 0) {
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // 创建一个默认类型的KeyStore，存储我们信任的证书
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store that holds only the certificates added
            // below.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are the stream positions as strings, so two streams become entries "0"
                // and "1".
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException e) {
                }
            }
            // 通过信任库KeyStore实例化TrustManagerFactory
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (NoSuchAlgorithmException | CertificateException | KeyStoreException e) {
            // Parse or keystore errors are printed, not thrown, and the null result makes the
            // caller fall back to the platform default trust manager.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, so every non-null stream is closed before returning.
            for (InputStream certificate : certificates) {
                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException e) {
                }
            }
        }

        return null;
    }

    /**
     * ssl 信任列表
     *
     * @param certificates 证书 InputStream[] certificates = null（使用系统默认信任证书） 或者 InputStream 证书流
     * @param bksFile      密钥库 InputStream
     * @param password     密钥库密码
     */
    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        SSLParams sslParams = new SSLParams();
        try {
            TrustManager[] trustManagers = prepareTrustManager(certificates);
            KeyManager[] keyManagers = prepareKeyManager(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            X509TrustManager trustManager;
            if (trustManagers != null) {
                // Supplied certificates loaded, so server chains are checked against the platform
                // defaults first and against these certificates second.
                trustManager = new MyTrustManager(chooseTrustManager(trustManagers));
            } else {
                // No supplied certificates, so the platform default trust manager is used
                // directly.
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                trustManager = chooseTrustManager(trustManagerFactory.getTrustManagers());
            }
            // Null key managers and a null SecureRandom leave both to the installed providers'
            // defaults.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;
            return sslParams;
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // A missing TLS or trust algorithm is raised as an AssertionError, not a checked
            // exception.
            throw new AssertionError(e);
        }

    }

}
