/*
 * Plain int codes naming the cloud provider modes; the class holds only these two constants.
 */
package com.norberex.reuse.cloud;

public class CloudConfig {

    // 腾讯云
    public static final int MODE_QQ_CLOUD = 0;
    // 阿里云
    public static final int MODE_ALI_CLOUD = 1;
}
