/*
 * Exercises PicCheckUtil.picCheck with uploads built in memory. A PNG drawn by ImageIO passes,
 * while empty bytes and plain text are refused. Uploads are wrapped as CommonsMultipartFile around
 * a commons-fileupload FileItem. A Spring MockMultipartFile carrying the same valid PNG must
 * instead make picCheck throw ItooRuntimeException, so the outcome depends on the upload's class
 * as well as its bytes.
 */
package com.taltara.itoo.tool.fastdfs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltara.itoo.tool.itooexception.ItooRuntimeException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.multipart.commons.CommonsMultipartFile;

public class PicCheckUtilTest {

    private static CommonsMultipartFile upload(byte[] bytes) throws Exception {
        FileItem item = new DiskFileItemFactory().createItem("file", "image/png", false, "a.png");
        // The stream is closed before the item is wrapped, so all the written bytes are in the
        // item first.
        try (OutputStream out = item.getOutputStream()) {
            out.write(bytes);
        }
        return new CommonsMultipartFile(item);
    }

    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 3x2 RGB image is enough to produce a real, decodable PNG.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Test
    public void acceptsARealImage() throws Exception {
        assertTrue(PicCheckUtil.picCheck(upload(png())));
    }

    @Test
    public void refusesEmptyAndNonImageUploads() throws Exception {
        assertFalse(PicCheckUtil.picCheck(upload(new byte[0])));
        assertFalse(PicCheckUtil.picCheck(upload("not a picture".getBytes("UTF-8"))));
    }

    @Test(expected = ItooRuntimeException.class)
    public void otherUploadTypesFail() throws Exception {
        // Name, content type and bytes match the accepted case, so only the MultipartFile
        // implementation differs.
        PicCheckUtil.picCheck(new MockMultipartFile("file", "a.png", "image/png", png()));
    }
}
