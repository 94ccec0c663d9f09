/*
 * Pairs a request body with a URL and serializes the body to JSON with GsonHolder's shared Gson
 * and its custom adapters.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ApiRequest  {
    @NotNull
    private final String url;
    private final GsonHolder gsonHolder;
    private final BaseRequest request;


    public  ApiRequest(BaseRequest req, String url){
        request = req;
        this.url = url;
        gsonHolder = new GsonHolder();
    }

    public final String serialize(){
        return gsonHolder.toJson(request);
    }
}
