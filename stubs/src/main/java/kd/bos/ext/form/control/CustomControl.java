/** Stand-in for the platform's custom control: prints its data as JSON. */
package kd.bos.ext.form.control;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UncheckedIOException;

import kd.bos.form.FormView;

public class CustomControl {
    private final String key;

    public CustomControl(String key) {
        this.key = key;
    }

    /**
     * The platform sends this to the client; here it is only printed.
     */
    public void setData(Object data) {
        try {
            FormView.out.println("data " + key + " " + new ObjectMapper().writeValueAsString(data));
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }
}
