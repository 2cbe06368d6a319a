package com.torvevia.samples.pojo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/** This POJOReaderStream is an auxiliary InputStream adapter
 * that supplies the bytes of a character reader. 
 */ 
public class POJOReaderStream extends InputStream
{
    private final Reader reader;
    private byte[] byteBuffer;
    /**
     * Each refill reads at most this many chars. A multibyte encoding can turn them into more
     * bytes than that.
     */
    private char[] charBuffer = new char[256];  // EDIT BUFFER SIZE HERE
    private ByteArrayOutputStream byteStream;
    private OutputStreamWriter transformer;
    private int byteIndex = 0;
        
    /** Create a POJOReaderStream from a character Reader for use 
     * by an InputStream reader, transforming the characters
     * to bytes in a given encoding.
     * @param reader the characters to write in binary
     * @param encoding to transform characters to bytes, 
     * null for the platform default encoding
     */
    public POJOReaderStream(Reader reader, String encoding)
    throws UnsupportedEncodingException
    {
        assert reader != null: "null reader";
        this. reader = reader;
        byteStream = new ByteArrayOutputStream();
        // One writer serves the stream's whole life, so encoder state carries over between
        // refills.
        transformer = encoding == null?
            new OutputStreamWriter(byteStream):
            new OutputStreamWriter(byteStream, encoding);
    }

    public void close() throws IOException
    {
        // This closes the underlying reader; nothing else is released.
        reader.close();
    }
    
    public int read() throws IOException
    {
        boolean atEnd = false;
        byte byteValue = 0;
        // Refill once the current batch of bytes is used up, or before the first read.
        if (byteBuffer == null || byteIndex >= byteBuffer.length)
        {
            byteIndex = -1;
            byteBuffer = null;
            int numRead = reader.read(charBuffer);
            // A return of 0 is treated as end of input, the same as -1.
            if (numRead <= 0) 
            {
                atEnd = true;
            }
            else
            {
                // Reset so byteBuffer holds only the bytes of this batch.
                byteStream.reset();
                transformer.write(charBuffer, 0, numRead);
                // Flush forces the encoded bytes into byteStream before they are copied out.
                transformer.flush();
                byteBuffer = byteStream.toByteArray();
                byteValue = byteBuffer[0]; 
                byteIndex = 1;
            }
        }
        else
        {
            byteValue = byteBuffer[byteIndex];
            byteIndex++;
        }
        // The mask maps the byte into 0..255, so a 0xFF byte returns 255 and is not mistaken for
        // end of stream (-1).
        return atEnd? -1: 0xff & byteValue;
    }

}
