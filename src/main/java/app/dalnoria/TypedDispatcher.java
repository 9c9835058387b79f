/*
 * Implements many single-method callback interfaces in one class and picks its behaviour from the
 * integer type fixed at construction. apply encodes a message to bytes, unwraps a config value,
 * serialises a report as UTF-8 JSON, loads transport contexts from SQLite, or tests a cursor for
 * rows. readFromJson builds report parts from JSON, create supplies components from a container,
 * and onSuccess and then turn task results into tokens or empty results. A type not listed in a
 * method's switch falls to that method's default branch or final return, so one number means
 * different things in different methods. Methods that do not switch on type behave the same for
 * every instance.
 */
package app.dalnoria;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.FirebaseException;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;
import com.google.firebase.storage.StorageRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import backend.FailureHandler;
import components.ComponentContainer;
import components.ComponentFactory;
import consent.ConsentError;
import consent.FailureListener;
import core.CoreApp;
import encoders.Encoder;
import encoding.ProtoEncoding;
import errors.Errors;
import events.EventContext;
import events.EventHandler;
import forms.FormCallback;
import info.PlatformInfo;
import inject.DeferredHandler;
import inject.Provider;
import json.JsonTransform;
import media.MediaHandler;
import messages.Message;
import priority.PriorityMapping;
import records.RecordEntry;
import records.RecordUpdate;
import report.LoadedModule;
import report.Report;
import report.ReportFile;
import report.ReportList;
import report.Tasks;
import report.ThreadInfo;
import app.ringtone.ItemGroup;
import runtime.InstanceFactory;
import serialization.ReportCodec;
import store.DatabaseFunction;
import store.StoreProducer;
import app.tasks.ContinuationTask;
import tasks.SuccessContinuation;
import app.tasks.Task;
import text.Strings;
import token.Token;
import token.TokenManager;
import token.TokenResponse;
import token.TokenResult;
import transport.TransportContext;
import values.ConfigValue;
import versions.LibraryVersion;
import versions.VersionPublisher;
import versions.VersionRegistry;

public final class TypedDispatcher implements ComponentFactory, Task, DatabaseFunction, FailureHandler, SuccessContinuation, FailureListener, DeferredHandler, StoreProducer, EventHandler, InstanceFactory, FormCallback {
    /**
     * Each switching method reads this selector with its own set of meanings.
     */
    public final int type;

    public TypedDispatcher(int type) {
        this.type = type;
    }

    @Override
    public void onEvent(Object event, EventContext context) {
        Errors.check(event);
        throw null;
    }

    @Override
    public void onFailure(Exception exc) {
    }

    @Override
    public void handle(Provider provider) {
    }

    @Override
    public void accept(ItemGroup itemGroup) {
    }

    @Override
    public Object apply(Object obj) {
        switch (this.type)
        {
            case 5:
                // Type 5 writes the message through the shared proto encoder into a memory stream
                // and returns its bytes. An IOException is caught, so the bytes written so far are
                // returned.
                Message message = (Message) obj;
                Encoder encoder = ProtoEncoding.ENCODER;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    encoder.encode(message, stream);
                } catch (IOException e) {
                }
                return stream.toByteArray();
            case 11:
                return ((ConfigValue) obj).toValue();
            case 21:
                // Type 21 turns the report into JSON through the transform and encodes it as UTF-8
                // bytes.
                Report report = (Report) obj;
                ReportCodec codec = ReportCodec.DEFAULT;
                codec.getClass();
                JsonTransform transform = JsonTransform.INSTANCE;
                return transform.toJson(report).getBytes(Charset.forName("UTF-8"));
            case 26:
                SQLiteDatabase db = (SQLiteDatabase) obj;
                // Type 26 lists each transport context that has at least one event; DISTINCT
                // merges contexts with several events into one row. Columns 1 to 3 hold the
                // backend name, priority and extras.
                Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList contexts = new ArrayList();
                    while (cursor.moveToNext()) {
                        Encoder builder = TransportContext.builder();
                        builder.setBackendName(cursor.getString(1));
                        builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
                        String extras = cursor.getString(3);
                        // Extras are stored as Base64 text and decoded with default flags; a null
                        // column stays null.
                        builder.extras = extras == null ? null : Base64.decode(extras, 0);
                        contexts.add(builder.build());
                    }
                    return contexts;
                } finally {
                    // The cursor is closed in finally, so it is released even if building a
                    // context throws.
                    cursor.close();
                }
            default:
                // Every other type reads the input as a cursor and returns whether it has any row.
                Cursor countCursor = (Cursor) obj;
                return Boolean.valueOf(countCursor.getCount() > 0);
        }
    }

    /**
     * The argument must be a ServicePair; its session callback is released.
     */
    public void shutdown(Object obj) {
        ((ServicePair) obj).callbacks.release();
    }

    @Override
    public Object get() {
        // Each call returns a new MediaHandler.
        return new MediaHandler();
    }

    @Override
    public void onConsentInfoUpdateFailure(ConsentError error) {
        String.format("%s: %s", error.code, error.message);
    }

    public Object readFromJson(JsonReader jsonReader) throws IOException {
        // str collects the names of missing required fields; it stays empty only when all of them
        // were read.
        String str = "";
        byte[] contents = null;
        switch (this.type)
        {
            // Type 13 reads a report file made of a filename and contents decoded from Base64 with
            // the NO_WRAP flag. Unknown keys are skipped.
            case 13:
                jsonReader.beginObject();
                String filename = null;
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    name.getClass();
                    if (!name.equals("filename")) {
                        if (!name.equals("contents")) {
                            jsonReader.skipValue();
                        } else {
                            byte[] decoded = Base64.decode(jsonReader.nextString(), 2);
                            if (decoded == null) {
                                throw new NullPointerException("Null contents");
                            }
                            contents = decoded;
                        }
                    } else {
                        filename = jsonReader.nextString();
                        if (filename == null) {
                            throw new NullPointerException("Null filename");
                        }
                    }
                }
                jsonReader.endObject();
                // Example: an object with only contents throws with "Missing required properties:
                // filename".
                if (filename == null) {
                    str = " filename";
                }
                if (contents == null) {
                    str = str.concat(" contents");
                }
                if (str.isEmpty()) {
                    return new ReportFile(filename, contents);
                }
                throw new IllegalStateException("Missing required properties:".concat(str));
            case 14:
                // Type 14 reads thread info. Each frame is parsed by a type-16 dispatcher, which
                // falls to the generic default branch.
                jsonReader.beginObject();
                String threadName = null;
                Integer importance = null;
                ReportList frames = null;
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    key.getClass();
                    switch (key) {
                        case "frames":
                            frames = JsonTransform.parseArray(jsonReader, new TypedDispatcher(16));
                            break;
                        case "name":
                            threadName = jsonReader.nextString();
                            if (threadName == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "importance":
                            importance = Integer.valueOf(jsonReader.nextInt());
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // All three fields are required. Example: missing importance and frames gives
                // "Missing required properties: importance frames".
                String missing = threadName != null ? "" : " name";
                if (importance == null) {
                    missing = missing.concat(" importance");
                }
                if (frames == null) {
                    missing = Strings.concat(missing, " frames");
                }
                if (missing.isEmpty()) {
                    return new ThreadInfo(threadName, importance.intValue(), frames);
                }
                throw new IllegalStateException("Missing required properties:".concat(missing));
            case 15:
                // Type 15 reads a loaded module. uuid is decoded from NO_WRAP Base64 into bytes
                // and then into a string in the report charset, and it is the only optional field.
                jsonReader.beginObject();
                String moduleName = null;
                Long size = null;
                Long baseAddress = null;
                String uuid = null;
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    key.getClass();
                    byte[] uuidBytes;
                    String decodedUuid;
                    switch (key) {
                        case "baseAddress":
                            baseAddress = Long.valueOf(jsonReader.nextLong());
                            break;
                        case "size":
                            size = Long.valueOf(jsonReader.nextLong());
                            break;
                        case "name":
                            moduleName = jsonReader.nextString();
                            if (moduleName == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "uuid":
                            uuidBytes = Base64.decode(jsonReader.nextString(), 2);
                            decodedUuid = new String(uuidBytes, Report.CHARSET);
                            uuid = decodedUuid;
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // baseAddress, size and name are required, and the missing ones are named in the
                // order they are checked here.
                if (baseAddress == null) {
                    str = " baseAddress";
                }
                if (size == null) {
                    str = str.concat(" size");
                }
                if (moduleName == null) {
                    str = Strings.concat(str, " name");
                }
                if (str.isEmpty()) {
                    return new LoadedModule(moduleName, uuid, baseAddress.longValue(), size.longValue());
                }
                throw new IllegalStateException("Missing required properties:".concat(str));
            default:
                // Every other type parses the next JSON value generically.
                return JsonTransform.parseElement(jsonReader);
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (this.type)
        {
            case 1:
                // Type 1 builds a token manager from the container's core app and a provider of
                // platform info.
                CoreApp app = (CoreApp) container.get(CoreApp.class);
                Provider provider = container.getProvider(PlatformInfo.class);
                return new TokenManager(app, provider);
            case 4:
                return FirebaseMessagingRegistrar.a(container);
            case 8:
                return FirebasePerfRegistrar.a(container);
            case 17:
                // Type 17 pairs the set of every registered LibraryVersion with the single shared
                // registry.
                Set versions = container.setOf(LibraryVersion.class);
                // Lazily creates the shared registry.
                VersionRegistry registry = VersionRegistry.instance;
                // The first read skips locking once the registry exists. The second read, inside
                // the class lock, stops two threads from each creating a registry.
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry(0);
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                return new VersionPublisher(versions, registry);
            case 20:
                return RemoteConfigRegistrar.a(container);
            case 22:
                return StorageRegistrar.a(container);
            case 25:
                return TransportRegistrar.a(container);
            default:
                return FirebaseDynamicLinkRegistrar.a(container);
        }
    }

    @Override
    public ContinuationTask onSuccess(Object obj) {
        switch (this.type)
        {
            case 7:
                // Type 7 builds a Token whose lifetime is the ttl in seconds with every "s"
                // removed. Example: "3600s" gives 3600000 ms.
                TokenResponse response = (TokenResponse) obj;
                com.google.android.gms.common.internal.Preconditions.checkNotNull(response);
                long ttlMillis;
                try {
                    ttlMillis = (long) (Double.parseDouble(response.ttl.replace("s", "")) * 1000.0d);
                } catch (NumberFormatException e) {
                    // If ttl is not a number, the lifetime comes from the token's claims as exp
                    // minus iat, in seconds. Example: iat 1000 and exp 4600 give 3600000 ms.
                    Map claims = com.bumptech.glide.c_2.l(response.token);
                    long issuedAt = Token.claim("iat", claims);
                    ttlMillis = 1000L * (Token.claim("exp", claims) - issuedAt);
                }
                // The token's issue time is the current wall-clock time.
                long now = System.currentTimeMillis();
                return Tasks.forResult(new Token(response.token, ttlMillis, now));
            case 18:
                // Type 18, and every other type through its RecordUpdate cast, returns a completed
                // task with a null result.
                RecordEntry entry = (RecordEntry) obj;
                return Tasks.forResult(null);
        }
        RecordUpdate update = (RecordUpdate) obj;
        return Tasks.forResult(null);
    }

    @Override
    public Object then(ContinuationTask task) {
        switch (this.type)
        {
            case 2:
                // Type 2 wraps a successful task's Token in a TokenResult. A failure becomes a
                // result with a fixed token string and a FirebaseException that keeps the original
                // message and cause.
                if (task.isSuccessful()) {
                    return Tasks.forResult(TokenResult.of((Token) task.getResult()));
                }
                FirebaseException error = new FirebaseException(task.getException().getMessage(), task.getException());
                return Tasks.forResult(new TokenResult("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", error));
        }
        return 403;
    }
}
