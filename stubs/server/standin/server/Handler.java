// Stand-in backend: one endpoint of the stand-in server.
package standin.server;

public interface Handler {
    void handle(Request r) throws Exception;
}
