/*
 * Serializable holder wrapping one arbitrary object, readable through the public field or
 * geObject.
 */
package com.garbelix.communication.entity;

import java.io.Serializable;

/**
 * @description 公共实体类。
 */

public class CommunicationEntity implements Serializable {

    public Object object;

    public CommunicationEntity(Object object) {
        this.object = object;
    }

    public Object geObject() {
        return object;
    }
}
