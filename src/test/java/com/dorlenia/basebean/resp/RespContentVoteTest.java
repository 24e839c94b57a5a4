/*
 * Round-trips a RespContentVote holding one option through Java serialization in memory and checks
 * that the option's name survives. This only works if RespContentVoteOption is Serializable as
 * well.
 */
package com.dorlenia.basebean.resp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

/** A vote is Serializable, options included. */
public class RespContentVoteTest {
    @Test
    public void aVoteWithAnOptionSurvivesSerialization() throws Exception {
        RespContentVoteOption option = new RespContentVoteOption();
        option.setName("Yes");
        RespContentVote vote = new RespContentVote();
        vote.setVote_options(Collections.singletonList(option));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream, which flushes it, so the byte array is complete
        // before it is read back.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(vote);
        }
        RespContentVote read = (RespContentVote) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("Yes", read.getVote_options().get(0).getName());
    }
}
