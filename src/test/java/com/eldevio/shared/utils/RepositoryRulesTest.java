/*
 * Checks two Repository rules without any screen. Replies: deSerialize turns a backend reply into
 * a JsonResponse or null, and isSuccessful accepts only responseCode 00. Pictures:
 * getCompressedFile returns a small picture as it is and a recompressed copy of a large one.
 */
package com.eldevio.shared.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eldevio.shared.AppTest;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The rules the network and picture jobs rest on: how a backend reply is read, and which pictures
 * are brought down in size before upload.
 */
public class RepositoryRulesTest extends AppTest {

    @Test
    public void replyIsReadFromItsFirstBraceAndOnlyCode00Succeeds() {
        // A reply with code 00 succeeds, and its supervisor list is read into JsonResponse's
        // fields.
        JsonResponse good = Repository.deSerialize("{\"responseCode\":\"00\",\"message\":\"ok\",\"supervisorList\":[{\"supervisor_name\":\"A\"}]}");
        assertTrue(Repository.isSuccessful(good));
        assertEquals("A", good.supervisorList.get(0).supervisor_name);

        // Any other code fails, and errorMessage returns the reply's own message.
        JsonResponse failing = Repository.deSerialize("{\"responseCode\":\"99\",\"message\":\"Unknown action\"}");
        assertFalse(Repository.isSuccessful(failing));
        assertEquals("Unknown action", JsonResponse.errorMessage(failing));

        // Text before the first brace, such as a server notice, is skipped; a reply with no
        // responseCode does not succeed.
        assertTrue("a notice printed before the JSON is skipped",
                Repository.isSuccessful(Repository.deSerialize("Notice: slow query<br>{\"responseCode\":\"00\"}")));
        assertFalse(Repository.isSuccessful(Repository.deSerialize("{\"message\":\"no code\"}")));

        // Text that is not JSON, JSON cut short and null input all give null, and a null reply is
        // unsuccessful with a fixed error message.
        assertNull(Repository.deSerialize("<html>502 Bad Gateway</html>"));
        assertNull(Repository.deSerialize("{\"responseCode\":"));
        assertNull(Repository.deSerialize(null));
        assertFalse(Repository.isSuccessful(null));
        assertEquals("The server's reply could not be read.", JsonResponse.errorMessage(null));
    }

    /**
     * Creates a file of exactly the given length with setLength; only its size is set, and its
     * bytes are not a picture.
     */
    private static File file(String name, long length) throws Exception {
        File file = new File(app().getCacheDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(length);
        }
        return file;
    }

    @Test
    public void picturesOver400KbAreRecompressedAndSmallerOnesKept() throws Exception {
        // A file of 400,999 bytes comes back as the same file; File equality compares paths.
        File small = file("small.jpg", 400_999);
        assertEquals(small, Repository.getCompressedFile(small.getPath(), app()));

        // Random pixels from a fixed seed compress poorly, so the same JPEG of at least 401,000
        // bytes is written on each run, as asserted.
        BufferedImage noise = new BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 1000; x++) for (int y = 0; y < 1000; y++) noise.setRGB(x, y, random.nextInt());
        File large = new File(app().getCacheDir(), "large.jpg");
        ImageIO.write(noise, "jpg", large);
        assertTrue(large.length() >= 401_000);
        // The large picture comes back as a different, non-empty file under Eldevio/.Temp.
        File compressed = Repository.getCompressedFile(large.getPath(), app());
        assertNotEquals(large, compressed);
        assertTrue(compressed.getPath().contains("/Eldevio/.Temp/"));
        assertTrue(compressed.length() > 0);
    }
}
