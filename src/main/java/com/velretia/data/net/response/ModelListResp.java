/*
 * Carries only the error code and message that BaseResp defines.
 */
package com.velretia.data.net.response;

public class ModelListResp extends BaseResp {}
