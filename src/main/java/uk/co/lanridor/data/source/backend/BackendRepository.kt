/*
 * Builds the network clients for the backend layer once per instance and hands them out through
 * plain accessors. The constructor first sets up a process-wide Picasso with a failure listener.
 * It then derives three clients: a Gson-based one that backs the per-area service interfaces, a
 * Moshi-based common client, and a Whereby client taken from Koin. Every field is assigned in
 * init, so the accessors work as soon as construction ends. Construction needs the
 * ProgressImageBinding in ComponentRegistry and the Koin Retrofit under the "WherebyRetrofit"
 * qualifier to exist beforehand.
 */
package uk.co.lanridor.data.source.backend

import android.content.Context
import binding.ProgressImageBinding
import com.example.image.data.remote.ImageJsonAdapter
import com.example.image.data.remote.ImagesJsonAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ixtalia.advice.chat.data.remote.TelneRixJsonAdapter
import com.ixtalia.advice.chat.data.remote.AdviceChatsJsonAdapter
import com.ixtalia.api.common.adapter.common.PagerJsonAdapter
import com.ixtalia.api.common.adapter.common.PagersJsonAdapter
import com.ixtalia.auth.data.remote.AuthTokenResponseJsonAdapter
import com.ixtalia.auth.data.remote.RefreshAccessTokenResponseJsonAdapter
import com.ixtalia.auth.data.remote.RefreshTokenJsonAdapter
import com.ixtalia.auth.data.remote.SsoResponseJsonAdapter
import com.ixtalia.cards.data.remote.AssigneeJsonAdapter
import com.ixtalia.cards.data.remote.AssigneesJsonAdapter
import com.ixtalia.chat.room.data.remote.ChatRoomJsonAdapter
import com.ixtalia.files.data.remote.FileJsonAdapter
import com.ixtalia.hospital.data.remote.HospitalJsonAdapter
import com.ixtalia.hospital.data.remote.HospitalsJsonAdapter
import com.ixtalia.hospital.data.remote.WardJsonAdapter
import com.ixtalia.hospital.data.remote.WardsJsonAdapter
import com.ixtalia.patient.data.remote.PatientJsonAdapter
import com.ixtalia.patient.data.remote.PatientsJsonAdapter
import com.ixtalia.role.data.remote.RoleJsonAdapter
import com.ixtalia.role.data.remote.RolesJsonAdapter
import com.ixtalia.search.data.remote.SearchResultJsonAdapter
import com.ixtalia.search.data.remote.SearchResultWrapperJsonAdapter
import com.ixtalia.search.data.remote.SearchResultsJsonAdapter
import com.ixtalia.task.data.remote.TaskJsonAdapter
import com.ixtalia.task.data.remote.TasksJsonAdapter
import com.ixtalia.task.data.remote.UpdatedTaskAdapter
import com.ixtalia.task.data.remote.UpdatedTasksAdapter
import com.ixtalia.team.data.remote.TeamJsonAdapter
import com.ixtalia.team.data.remote.TeamsJsonAdapter
import com.ixtalia.teams.with.advice.chats.data.remote.TeamsWithAdviceChatsJsonAdapter
import com.ixtalia.user.data.remote.UserJsonAdapter
import com.ixtalia.user.data.remote.UserTokenResponseJsonAdapter
import com.ixtalia.user.data.remote.UsersJsonAdapter
import com.ixtalia.videocall.data.network.CreateRoomResponseAMJsonAdapter
import com.squareup.picasso.Picasso
import converter.ConverterFactory
import di.ComponentRegistry
import http.BasicConverterFactory
import http.CallAdapterFactory
import http.Retrofit
import json.Moshi
import json.StandardAdapters
import jsonbuilder.MoshiBuilder
import network.RetrofitFactory
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.StringQualifier
import scheduling.SchedulerProvider
import uk.co.lanridor.data.model.backend.common.Assignable
import uk.co.lanridor.data.model.backend.teams.GroupChatEntity
import uk.co.lanridor.data.pagers.remote.PagerConversationJsonAdapter
import uk.co.lanridor.data.pagers.remote.PagerConversationsJsonAdapter
import uk.co.lanridor.data.pagers.remote.PagerShiftJsonAdapter
import uk.co.lanridor.data.pagers.remote.PagerShiftsJsonAdapter
import uk.co.lanridor.data.pagers.remote.PagingPagerConversationJsonAdapter
import uk.co.lanridor.data.pagers.remote.PagingPagerConversationsJsonAdapter
import uk.co.lanridor.data.source.backend.auth.Auth
import uk.co.lanridor.data.source.backend.cards.Cards
import uk.co.lanridor.data.source.backend.chatroom.ChatRoom
import uk.co.lanridor.data.source.backend.common.AssignableDeserializer
import uk.co.lanridor.data.source.backend.common.GroupChatDeserializer
import uk.co.lanridor.data.source.backend.hospitals.Hospitals
import uk.co.lanridor.data.source.backend.images.Images
import uk.co.lanridor.data.source.backend.images.PicassoImages
import uk.co.lanridor.data.source.backend.login.Login
import uk.co.lanridor.data.source.backend.patients.Patients
import uk.co.lanridor.data.source.backend.tasks.Tasks
import uk.co.lanridor.data.source.backend.teams.Teams
import uk.co.lanridor.data.source.backend.undo.Undo
import uk.co.lanridor.data.source.backend.users.Users

class BackendRepository(context: Context) {

    private val schedulerProvider: SchedulerProvider = SchedulerProvider.getInstance()

    private val picassoImages: PicassoImages
    private val users: Users
    private val auth: Auth
    private val login: Login
    private val patients: Patients
    private val tasks: Tasks
    private val images: Images
    private val hospitals: Hospitals
    private val teams: Teams
    private val chatRoom: ChatRoom
    private val cards: Cards
    private val undo: Undo
    private val commonRetrofit: Retrofit
    private val wherebyRetrofit: Retrofit

    /**
     * Accessors return the instances built in init and nothing is recreated per call, so all
     * callers share one client and one set of service proxies.
     */
    fun picassoImages() = picassoImages
    fun users() = users
    fun auth() = auth
    fun login() = login
    fun patients() = patients
    fun tasks() = tasks
    fun images() = images
    fun hospitals() = hospitals
    fun teams() = teams
    fun chatRoom() = chatRoom
    fun cards() = cards
    fun undo() = undo
    fun commonRetrofit() = commonRetrofit
    fun wherebyRetrofit() = wherebyRetrofit

    init {
        val progressImageBinding: ProgressImageBinding = ComponentRegistry.get(ProgressImageBinding::class.java)
        // Every failed image load is forwarded, with its uri and exception, to the registered
        // ProgressImageBinding.
        val picasso = Picasso.Builder(context)
            .listener { _, uri, exception -> progressImageBinding.onImageLoadFailed(uri, exception) }.build()
        // Picasso lets the singleton be set only once, and not after Picasso.get() has already
        // created a default one; otherwise it throws IllegalStateException. So this class must be
        // constructed once per process, before any image loading.
        Picasso.setSingletonInstance(picasso)
        picassoImages = PicassoImages()

        // A builder derived from the base client with the Gson from buildGson added. Every service
        // interface created below is bound to this client, so their bodies can be converted by
        // that Gson and its two custom deserializers.
        val apiRetrofit = RetrofitFactory.baseRetrofit()
            .newBuilder()
            .addConverterFactory(ConverterFactory.create(buildGson()))
            .build()

        users = apiRetrofit.create(Users::class.java)
        auth = apiRetrofit.create(Auth::class.java)
        login = apiRetrofit.create(Login::class.java)
        patients = apiRetrofit.create(Patients::class.java)
        tasks = apiRetrofit.create(Tasks::class.java)
        images = apiRetrofit.create(Images::class.java)
        hospitals = apiRetrofit.create(Hospitals::class.java)
        teams = apiRetrofit.create(Teams::class.java)
        chatRoom = apiRetrofit.create(ChatRoom::class.java)
        cards = apiRetrofit.create(Cards::class.java)
        undo = apiRetrofit.create(Undo::class.java)

        // JSON on this client goes through the Moshi adapters registered in buildCommonMoshi, not
        // through Gson: the Moshi converter goes before the base Retrofit's.
        val commonMoshi = buildCommonMoshi()
        // Started again from baseRetrofit() rather than from apiRetrofit, so the Gson converter
        // factory added above is not added to this builder.
        commonRetrofit = RetrofitFactory.baseRetrofit()
            .newBuilder()
            .apply { converterFactories().add(0, ConverterFactory.create(commonMoshi)) }
            .addCallAdapterFactory(CallAdapterFactory(1, null))
            .build()

        // Whereby responses get a separate, smaller Moshi that has only the room-creation response
        // adapter plus the standard adapters.
        val wherebyMoshi = buildWherebyMoshi()
        // The base Whereby Retrofit is provided by Koin under its own qualifier
        val wherebyRetrofitInternal = GlobalContext.get().get<Retrofit>(StringQualifier("WherebyRetrofit"))
        // BasicConverterFactory(2) is added before the Moshi converter factory, so it comes first
        // in this client's order of converter factories.
        wherebyRetrofit = wherebyRetrofitInternal
            .newBuilder()
            .addConverterFactory(BasicConverterFactory(2))
            .addConverterFactory(ConverterFactory.create(wherebyMoshi))
            .addCallAdapterFactory(CallAdapterFactory(1, null))
            .build()
    }

    companion object {

        /**
         * These are const vals, so Kotlin inlines them into callers at compile time; changing a
         * value needs those callers recompiled.
         */
        const val BATCH = 40
        const val MAX_LIMIT = 999
        const val MESSAGES_BATCH: Int = 20
        const val NEW_BATCH_TRIGGER_POSITION_FROM_END: Int = 20
        private const val HTTP_TIMEOUT = 30

        private const val TAG_OKHTTP = "OkHttp"
        private const val TAG = "BackendRepository"
    }

    /**
     * Registers the per-type adapters the common client needs, grouped by backend area, before the
     * standard adapters. A response type used on commonRetrofit needs its adapter added here,
     * ahead of the addLast call.
     */
    private fun buildCommonMoshi(): Moshi {
        return MoshiBuilder(1).also { builder ->
            // Cards scheme
            builder.add(AssigneeJsonAdapter())
            builder.add(AssigneesJsonAdapter())

            // Users scheme
            builder.add(UserJsonAdapter())
            builder.add(UsersJsonAdapter())
            builder.add(UserTokenResponseJsonAdapter())

            // Patients scheme
            builder.add(PatientJsonAdapter())
            builder.add(PatientsJsonAdapter())

            // Auth scheme
            builder.add(SsoResponseJsonAdapter())
            builder.add(RefreshTokenJsonAdapter())
            builder.add(AuthTokenResponseJsonAdapter())
            builder.add(RefreshAccessTokenResponseJsonAdapter())

            // Images scheme
            builder.add(ImageJsonAdapter())
            builder.add(ImagesJsonAdapter())

            // Chatroom scheme
            builder.add(ChatRoomJsonAdapter())
            builder.add(FileJsonAdapter())

            // Hospitals scheme
            builder.add(WardJsonAdapter())
            builder.add(WardsJsonAdapter())
            builder.add(HospitalJsonAdapter())
            builder.add(HospitalsJsonAdapter())

            // TelneRix schemes
            builder.add(TelneRixJsonAdapter())
            builder.add(AdviceChatsJsonAdapter())
            builder.add(TeamsWithAdviceChatsJsonAdapter())

            // Team schemes
            builder.add(TeamJsonAdapter())
            builder.add(TeamsJsonAdapter())

            // Pagers schemes
            builder.add(PagerJsonAdapter())
            builder.add(PagersJsonAdapter())

            // Search schemes
            builder.add(SearchResultJsonAdapter())
            builder.add(SearchResultsJsonAdapter())
            builder.add(SearchResultWrapperJsonAdapter())

            builder.add(RoleJsonAdapter())
            builder.add(RolesJsonAdapter())

            // Unlike the other adapters here, the pager shift and pager conversation adapters come
            // from the data module's own pager package.
            builder.add(PagerShiftJsonAdapter())
            builder.add(PagerShiftsJsonAdapter())
            builder.add(PagerConversationJsonAdapter())
            builder.add(PagerConversationsJsonAdapter())

            // Pager Conversations paging schemes
            builder.add(PagingPagerConversationJsonAdapter())
            builder.add(PagingPagerConversationsJsonAdapter())

            // Tasks schemes
            builder.add(TaskJsonAdapter())
            builder.add(TasksJsonAdapter())
            builder.add(UpdatedTaskAdapter())
            builder.add(UpdatedTasksAdapter())

            // Added with addLast, after every add above; the Whereby Moshi ends the same way.
            builder.addLast(StandardAdapters(6))
        }.build()
    }

    /**
     * Used only for wherebyRetrofit. It holds a single response adapter, which keeps Whereby
     * parsing apart from the common adapters.
     */
    private fun buildWherebyMoshi(): Moshi {
        return MoshiBuilder(1).also { builder ->
            builder.add(CreateRoomResponseAMJsonAdapter())
            builder.addLast(StandardAdapters(6))
        }.build()
    }

    /**
     * Gson for apiRetrofit. registerTypeAdapter matches the exact class only, so the two
     * deserializers handle values declared as Assignable or GroupChatEntity but not subclasses
     * declared by their own type. Other types use Gson's reflective defaults.
     */
    private fun buildGson(): Gson {
        val gsonBuilder = GsonBuilder()
            .registerTypeAdapter(Assignable::class.java, AssignableDeserializer())
            .registerTypeAdapter(GroupChatEntity::class.java, GroupChatDeserializer())
        return gsonBuilder.create()
    }

}
