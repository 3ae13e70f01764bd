/*
 * Unchecked exception with no fields, so callers need not declare it.
 */
package com.alsalio.service.hessian.base.exception;

public class RpcException extends RuntimeException {
}
