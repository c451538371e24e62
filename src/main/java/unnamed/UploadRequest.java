/*
 * Serializable value holder for one request body part, with a body type, a name, a value, a
 * content type and a charset.
 */
package unnamed;

import java.io.InputStream;
import java.io.Serializable;

public final class UploadRequest implements Serializable {
  public BodyType type = BodyType.String;
  public String name = "";
  public String value = "";
  public String contentType = "";
  private InputStream stream = null;
  public String charset = "";

  public enum BodyType {
    String, File, Form
  }

  /**
   * Sets the content type to "plain-text", clears the charset and sets no stream, whatever the
   * given type.
   */
  public UploadRequest(String nm, String val, BodyType tp)
  {
    type = tp;
    name = nm;
    value = val;
    contentType = "plain-text";
    stream = null;
    charset = "";
  }
}
