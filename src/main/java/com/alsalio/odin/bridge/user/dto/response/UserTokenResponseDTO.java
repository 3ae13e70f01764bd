/*
 * Serializable uid, ttl and token holder whose accessors, equality, toString and empty constructor
 * are generated by Lombok.
 */
package com.alsalio.odin.bridge.user.dto.response;

import java.beans.ConstructorProperties;
import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class UserTokenResponseDTO implements Serializable{

    private static final long serialVersionUID = 1L;

    private String uid;
    private int ttl;
    private String token;

    /**
     * Names the parameters in order so frameworks can bind properties through this constructor.
     */
    @ConstructorProperties({"uid", "ttl", "token"})
    public UserTokenResponseDTO(String uid, int ttl, String token) {
        this.uid = uid;
        this.ttl = ttl;
        this.token = token;
    }
}
