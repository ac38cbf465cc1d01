/*
 * The three WeChat targets a sender can share content to: a friend, the circle, or favorites.
 */
package com.qualerel.wxshare;

import com.qualerel.wxshare.b.ShareContent;

/**
 * 分享动作：好友、朋友圈、收藏
 */
public interface ShareAction {
    void shareToFriend(ShareContent content);

    void shareToCircle(ShareContent content);

    void addToFavor(ShareContent content);
}
