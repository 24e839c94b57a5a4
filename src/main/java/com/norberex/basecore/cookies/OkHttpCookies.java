/*
 * Wraps an OkHttp Cookie so it can be stored with Java serialization. Both fields are transient,
 * so default serialization stores nothing of them. Instead, writeObject and readObject carry the
 * cookie as nine values in a fixed order. The read side rebuilds a Cookie into clientCookies, and
 * getCookies returns that rebuilt cookie when present, otherwise the wrapped one.
 */
package com.norberex.basecore.cookies;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class OkHttpCookies implements Serializable {

    /**
     * Holds the wrapped cookie; on a deserialized copy it stays null, because a final field cannot
     * be assigned in readObject.
     */
    private transient final Cookie cookies;
    private transient Cookie clientCookies;

    public OkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    /**
     * Prefers clientCookies, which only readObject sets, so a deserialized copy returns its
     * rebuilt cookie.
     */
    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }


    /**
     * readObject reads these values back in exactly this order, so adding or reordering a value
     * here must be mirrored there.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());//    名字

        out.writeObject(cookies.value());//  值

        out.writeLong(cookies.expiresAt()); //过期时间

        out.writeObject(cookies.domain());//     域

        out.writeObject(cookies.path());//  路径

        out.writeBoolean(cookies.secure()); //secure标志

        out.writeBoolean(cookies.httpOnly());// httpOnly标志



        out.writeBoolean(cookies.hostOnly());//hostOnly标志

        out.writeBoolean(cookies.persistent());//persistent标志
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        in.readBoolean();//persistent标志，读取后不使用
        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expiresAt);
        // hostOnly selects hostOnlyDomain, so a host-only cookie is rebuilt without being widened
        // to subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }
}
