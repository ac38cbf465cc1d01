/*
 * Serializable reference to another card by card ID, order ID, order serial ID and actual project
 * tag, stored in OrderCard.relatedCardList.
 */
package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

/**
 * 关联卡片
 */

public class RelatedCardItem implements Serializable {
    /**
     * actureProjectTag,orderId,orderSerialId,cardId
     */
    public String cardId;
    public String orderId;
    public String orderSerialId;
    public String actureProjectTag;
}
