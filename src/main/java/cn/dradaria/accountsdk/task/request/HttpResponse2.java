/*
 * Holds one HTTP answer: its status code and its body already decoded to text.
 */
package cn.dradaria.accountsdk.task.request;

class HttpResponse2 {
    private final int status;
    private final String body;

    HttpResponse2(int status, String body) {
        this.status = status;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public String getBody() {
        return body;
    }
}
