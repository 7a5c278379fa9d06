package gov.quanodex.irs2go.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public abstract class URLUtils {

    /**
     * Sets the chunk size. Each downloadBitmap call reads into a buffer of its own, so calls on
     * different threads share none.
     */
    public static final byte buffer[] = new byte[512];

    /**
     * Returns null on any status other than 200 or on an IOException. Decoding can also give null
     * when the bytes are not an image.
     */
    public static Bitmap downloadBitmap(String url) {
        byte[] data = null;
        HttpClient httpclient = new DefaultHttpClient();
        HttpResponse response;
        InputStream inputStream;
        byte buffer[] = new byte[URLUtils.buffer.length];
        try {
            response = httpclient.execute(new HttpGet(url));
            StatusLine statusLine = response.getStatusLine();
            if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                inputStream = entity.getContent();
                //read from a stream
                ByteArrayOutputStream bufferOutputStream = new ByteArrayOutputStream();
                int bytesRead = 0;
                //read one chunk at once until end of stream
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    // Only the count actually read is copied, since the last chunk can fill less
                    // than the 512-byte buffer.
                    bufferOutputStream.write(buffer, 0, bytesRead);
                }
                data = bufferOutputStream.toByteArray();
                inputStream.close();
            }
        } catch (IOException e) {
            // no image is returned on a failed download
        } finally {
            // releases the connection, also when reading failed
            httpclient.getConnectionManager().shutdown();
        }
        if (null == data)
            return null;
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * @param url The UrlRequest input as a URL object
     * @return A signed URL parameter string
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     */
    public static String signUrl(URL url)
            throws InvalidKeyException, NoSuchAlgorithmException {
        byte[] mGooglePrivateKey = Base64.decode("YOUR_URL_SIGNING_KEY", Base64.URL_SAFE);
        // The signed text is the path, '?', then the query, e.g.
        // "/maps/api/geocode/json?address=x&sensor=false&client=c".
        String requestParameters = url.getPath() + "?" + url.getQuery();
        // Build an HmacSHA512 key from the decoded key bytes
        SecretKeySpec signingKey = new SecretKeySpec(mGooglePrivateKey, "HmacSHA512");
        Mac mac = Mac.getInstance("HmacSHA512");
        mac.init(signingKey);

        byte[] rawHmac = mac.doFinal(requestParameters.getBytes());

        String result = Base64.encodeToString(rawHmac, Base64.NO_WRAP);
        // NO_WRAP keeps the result free of line breaks. Swapping '+' and '/' gives the URL-safe
        // alphabet, while '=' padding is kept.
        return result.replace('+', '-').replace('/', '_');
    }
}
