/*
 * Reads a whole file into memory as a byte array, copying it in 1024-byte chunks into a growable
 * buffer.
 */
package com.qualatec.appframework.cache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileBytes {
	  public static byte[] readFileBytes(File in) {  
		    byte[] fileData = null;  
		    try {  
		        FileInputStream input = new FileInputStream(in);  
		        ByteArrayOutputStream output = new ByteArrayOutputStream();  
		        byte[] buffer = new byte[1024];  
		        int n = 0;  
		        // read returns -1 only at end of file; each chunk writes just the n bytes actually
		        // filled.
		        while (-1 != (n = input.read(buffer))) {  
		            output.write(buffer, 0, n);  
		        }  
		          
		        fileData = output.toByteArray();  
		          
		        output.close();  
		        input.close();  
		    } catch (IOException e) {  
		        e.printStackTrace();  
		    }  
		    // Null when opening or reading throws an IOException; the exception is only printed.
		    return fileData;  
		}  
}
