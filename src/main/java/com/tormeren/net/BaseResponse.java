package com.tormeren.net;

import com.tormeren.data.LoginBaseResponse;

/**
 * The reply every service returns: state (JSON err, 0 on success), msg and data (JSON result).
 */
public class BaseResponse<T> extends LoginBaseResponse<T> {
}
