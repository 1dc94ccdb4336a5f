/*
 * Builds and runs YouTube Data API search requests and turns each hit into a VideoDetail. The
 * constructor prepares one search.list request for the id and snippet parts, limited to videos and
 * 26 results. Both public methods reuse that request, setting only their own parameter before
 * executing. Each result maps to a title, description, medium thumbnail URL and video id. An
 * IOException makes either method return null, and the calling activities then show their
 * not-found views.
 */
package com.telrora.sohaibraza.hd2;

import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class YoutubeConnector {


    Context context;

    public static final String KEY ="YOUR_YOUTUBE_DATA_API_KEY";

    YouTube youtube;
    private YouTube.Search.List query;

    public YoutubeConnector (Context context) {
        this.context = context;
        // The request initializer adds nothing to requests. The root URL can be changed through
        // the youtube.rootUrl system property and is otherwise the library default.
        youtube = new YouTube.Builder(new NetHttpTransport(), new JacksonFactory(), new HttpRequestInitializer() {
            @Override
            public void initialize(HttpRequest httpRequest) throws IOException {
            }
        }).setRootUrl(System.getProperty("youtube.rootUrl", YouTube.DEFAULT_ROOT_URL))
                .setApplicationName("My Application").build();
        // Caps each response at 26 items, so one call yields at most 26 VideoDetail entries.
        long maxResults = 26L;

        try{
            query = youtube.search().list("id,snippet");

            query.setKey(KEY);

            query.setMaxResults(maxResults);

            query.setType("video");
        } catch(IOException e){
        }
    }

    //Method to get video details
    public List<VideoDetail> search(String keywords){
        // Setters on the shared query stay in effect, so a later call on the same instance still
        // carries parameters set by earlier calls. The activities build a fresh connector for each
        // task.
        query.setQ(keywords);

        List<VideoDetail> videoDetails;

        try{
            SearchListResponse response = query.execute();

            List<SearchResult> results = response.getItems();

            videoDetails = new ArrayList<VideoDetail>();
            for (SearchResult result : results){

                VideoDetail item = new VideoDetail();

                item.setName(result.getSnippet().getTitle());
                item.setDescription(result.getSnippet().getDescription());
                // Uses the medium-size thumbnail of each result as the item's image URL.
                item.setUrl(result.getSnippet().getThumbnails().getMedium().getUrl());
                // The request is restricted to type video, so each result carries a video id.
                item.setId(result.getId().getVideoId());

                videoDetails.add(item);
            }
            return videoDetails;
        }catch (IOException e){
            return null;
        }

    }
    public List<VideoDetail> RelatedVideoSearch(String keywords){
        // Asks for videos related to the given video id rather than for keyword matches.
        query.setRelatedToVideoId(keywords);

        List<VideoDetail> videoDetails;

        try{
            SearchListResponse response = query.execute();

            List<SearchResult> results = response.getItems();

            videoDetails = new ArrayList<VideoDetail>();
            for (SearchResult result : results){

                VideoDetail item = new VideoDetail();

                item.setName(result.getSnippet().getTitle());
                item.setDescription(result.getSnippet().getDescription());
                item.setUrl(result.getSnippet().getThumbnails().getMedium().getUrl());
                item.setId(result.getId().getVideoId());

                videoDetails.add(item);
            }
            return videoDetails;
        }catch (IOException e){
            // Failures return null rather than an empty list; callers use that to show their error
            // views.
            return null;
        }
    }
}
