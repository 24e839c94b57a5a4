/*
 * Integer codes 1 to 3 for the three header activity types.
 */
package com.norberex.constant.active;

public interface ActiveType {

    int TYPE_TOP_HEADER_TOPIC_ACTIVE=1;//话题活动
    int TYPE_TOP_HEADER_TEST_ACTIVE=2;//内测活动
    int TYPE_TOP_HEADER_REVIEW_ACTIVE =3;//征稿活动
}
