/*
 * Carries nothing beyond the error code and message of BaseResp.
 */
package com.velretia.data.net.response;

public class ModelDetailResp extends BaseResp {}
