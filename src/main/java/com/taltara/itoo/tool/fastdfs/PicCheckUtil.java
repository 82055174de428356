/*
 * Checks that an uploaded multipart file decodes as an image with positive width and height, by
 * reading its underlying disk file item through ImageIO.
 */
package com.taltara.itoo.tool.fastdfs;

import com.taltara.itoo.tool.itooexception.ItooRuntimeException;

import java.awt.Image;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.apache.commons.fileupload.disk.DiskFileItem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.commons.CommonsMultipartFile;

public class PicCheckUtil {

    private static final Logger logger = LoggerFactory.getLogger(PicCheckUtil.class);

    /**
     * 私有化构造器，避免其他地方初始化
     */
    private PicCheckUtil() {}

    /**
    * 〈一句话功能描述〉图片上传格式校验
    *
    * @param picFile 图片
    * @return boolean true为合法图片，false为不合法图片
    */
    public static boolean picCheck(MultipartFile picFile) {
        // Stays false for an empty file, or for bytes no ImageIO reader recognises, since
        // ImageIO.read then returns null.
        boolean flag = false;
        try {
            if (!picFile.isEmpty()) {
                // These casts need a Commons multipart file backed by a DiskFileItem; any other
                // MultipartFile raises ClassCastException, which the catch below rethrows wrapped.
                CommonsMultipartFile commonsMultipartFile = (CommonsMultipartFile)picFile;
                DiskFileItem fileItem = (DiskFileItem)commonsMultipartFile.getFileItem();
                try (InputStream inputStream =  fileItem.getInputStream()) {
                    Image img = ImageIO.read(inputStream);
                    if (img != null && img.getWidth(null) > 0 && img.getHeight(null) > 0) {
                        flag = true;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including an I/O error, is logged and thrown as ItooRuntimeException
            // rather than reported as false.
            logger.error("itoo-tool+PicCheckUtil+picUpload:图片格式校验失败", e);
            throw new ItooRuntimeException(e);
        }
        return flag;
    }

}
