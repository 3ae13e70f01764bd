/*
 * Builds an Evaluater row from two kinds of server objects. Both static methods write into the
 * Evaluater they are given and return that same instance, and each leaves it unchanged when the
 * object is not of the expected type. They fill separate fields, so they can be called in either
 * order on one instance.
 */
package com.alsalio.normandie.entity;

import com.alsalio.odin.bridge.evaluate.dto.entity.EvaluateEntity;
import com.alsalio.odin.bridge.shipper.dto.entity.ShipperEntity;

import java.io.Serializable;

public class Evaluater implements Serializable {
    public String name;
    public String imageUrl;
    public String orderId;
    public String content;
    public String address;
    public String spUid;
    public long price;
    public int status;
    public String reason;
    public float score;
    public boolean isAuthen;

    public float spScore;
    public int shipperState;  //状态值， 0：闲，1：忙 2：脱班中
    public String spNodeName; //专线名称

    public int create;

    public static Evaluater parseToEvaluate(Object obj, Evaluater eva) {
        if (!(obj instanceof ShipperEntity)) {
            return eva;
        }

        ShipperEntity shipperEntity = (ShipperEntity) obj;
        eva.address = shipperEntity.getAddress().getFullAddress();
        eva.imageUrl = shipperEntity.getAvatar();
        // The special-line score is cast to float to fit spScore.
        eva.spScore = (float) shipperEntity.getSpecialLineScore();
        // name takes the special line's name, not a person's name.
        eva.name = shipperEntity.getSpecialLineName();
        eva.shipperState = shipperEntity.getStatus();

        return eva;
    }

    public static Evaluater addEvaluateInfo(Evaluater eva, Object obj) {
        if (!(obj instanceof EvaluateEntity)) {
            return eva;
        }

        EvaluateEntity evaEntity = (EvaluateEntity) obj;
        // The evaluation score is cast to float; create keeps the created value as an int.
        eva.score = (float) evaEntity.getScore();
        eva.content = evaEntity.getContent();
        eva.create = evaEntity.getCreated();
        return eva;
    }
}
