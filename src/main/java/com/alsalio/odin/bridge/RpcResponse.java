package com.alsalio.odin.bridge;

import java.beans.ConstructorProperties;
import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * The constructor properties let bean tools map "status", "body" and "message" to constructor
 * arguments in that order.
 */
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"status", "body", "message"})))
@Data
@NoArgsConstructor
@ToString
public class RpcResponse
        implements Serializable {
    private static final long serialVersionUID = 1L;
    // Defaults to 200 when the no-argument constructor is used.
    private int status = 200;
    private Object body;
    private String message;
}
