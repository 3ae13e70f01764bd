/*
 * Holds one user's session data as a mutable, serializable record: a boxed id, uid, token,
 * secretKey and four numeric fields. Each field is read and written through plain accessors that
 * store values unchanged. Java serialization includes every field, token and secretKey among them,
 * since none is transient.
 */
package com.alsalio.normandie.database;

import java.io.Serializable;

public class UserEntity implements Serializable {
    public UserEntity() {
    }

    /**
     * Sets only id; uid, token and secretKey stay null and the numeric fields stay 0.
     */
    public UserEntity(Long id) {
        this.id = id;
    }

    public UserEntity(Long id, String uid, String token, String secretKey, int hasPassword, long ttl, int deadLine, int clientType) {
        this.id = id;
        this.uid = uid;
        this.token = token;
        this.secretKey = secretKey;
        this.hasPassword = hasPassword;
        this.ttl = ttl;
        this.deadLine = deadLine;
        this.clientType = clientType;
    }

    /**
     * id is a boxed Long, so it can be null, and the no-argument constructor leaves it that way,
     * while the primitive fields default to 0.
     */
    private Long id;
    private String uid;
    private String token;
    private String secretKey;
    private int hasPassword;
    /**
     * ttl is long while deadLine is int, so storing a ttl value into deadLine needs a cast that
     * drops bits above 32.
     */
    private long ttl;
    private int deadLine;
    private int clientType;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSecretKey() {
        return this.secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public int getHasPassword() {
        return this.hasPassword;
    }

    public void setHasPassword(int hasPassword) {
        this.hasPassword = hasPassword;
    }

    public long getTtl() {
        return this.ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public int getDeadLine() {
        return this.deadLine;
    }

    public void setDeadLine(int deadLine) {
        this.deadLine = deadLine;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }
}
