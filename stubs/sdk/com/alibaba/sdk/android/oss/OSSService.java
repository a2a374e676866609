// Stand-in for the old OSS 1.x API (com.alibaba.sdk.android.oss.OSSService): keeps the global
// settings (context, host, the app's TokenGenerator, time correction, client configuration) and
// hands each upload to the served OSS 2.x SDK, whose requests the app's TokenGenerator signs.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.DateUtil;
import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSData;

public class OSSService {

    private Context context;
    private String hostId;
    private TokenGenerator tokenGenerator;
    private com.alibaba.sdk.android.oss.model.ClientConfiguration configuration =
            new com.alibaba.sdk.android.oss.model.ClientConfiguration();

    OSSService() {
    }

    public void setApplicationContext(Context context) {
        this.context = context;
    }

    public void setGlobalDefaultHostId(String hostId) {
        this.hostId = hostId;
    }

    /** Only ORIGIN_AKSK exists here: every request is signed by the TokenGenerator. */
    public void setAuthenticationType(AuthenticationType type) {
    }

    public void setGlobalDefaultTokenGenerator(TokenGenerator tokenGenerator) {
        this.tokenGenerator = tokenGenerator;
    }

    public void setCustomStandardTimeWithEpochSec(long epochSec) {
        DateUtil.setCurrentServerTime(epochSec * 1000);
    }

    public void setClientConfiguration(com.alibaba.sdk.android.oss.model.ClientConfiguration configuration) {
        this.configuration = configuration;
    }

    public OSSBucket getOssBucket(String bucketName) {
        return new OSSBucket(bucketName);
    }

    public OSSData getOssData(OSSBucket bucket, String objectKey) {
        return new OSSData(this, bucket, objectKey);
    }

    /** A 2.x client for the current settings; the signer splits 2.x's string to sign into the generator's six parts. */
    public OSS client() {
        final TokenGenerator generator = tokenGenerator;
        OSSCustomSignerCredentialProvider signer = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                String[] parts = content.split("\n", 5);
                int resourceStart = parts[4].lastIndexOf('\n') + 1;
                return generator.generateToken(parts[0], parts[1], parts[2], parts[3],
                        parts[4].substring(0, resourceStart), parts[4].substring(resourceStart));
            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(configuration.connectTimeout);
        conf.setSocketTimeout(configuration.socketTimeout);
        conf.setMaxConcurrentRequest(configuration.maxConcurrentTaskNum);
        conf.setMaxConcurrentRequestsPerHost(configuration.maxConnections);
        return new OSSClient(context, "https://" + hostId, signer, conf);
    }
}
