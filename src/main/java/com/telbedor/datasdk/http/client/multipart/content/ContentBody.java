/*
 * Describes one body part of a multipart request: its descriptor data, a file name, a way to
 * stream its bytes, and a slot for callback info.
 */
package com.telbedor.datasdk.http.client.multipart.content;

import com.telbedor.datasdk.http.client.multipart.MultipartEntity;

import java.io.IOException;
import java.io.OutputStream;

public interface ContentBody  extends ContentDescriptor {

    String getFilename();
    
    void writeTo(OutputStream out) throws IOException;
    
    void setCallBackInfo(MultipartEntity.CallBackInfo callBackInfo);

}
