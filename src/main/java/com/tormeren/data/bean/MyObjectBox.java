/*
 * Describes the six stored entities and hands that schema, with each entity's info class, to a
 * BoxStoreBuilder. Each entity in getModel gets an id and uid, the highest property id and uid it
 * uses, a flag to build objects through the no-argument constructor, and each property's name,
 * type, id, uid and flags. builder joins this byte model with the *_ classes, whose entity and
 * property ids must agree with it. The top-level last ids record the highest entity, index and
 * relation ids in use.
 */
package com.tormeren.data.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * Starting point for working with the ObjectBox database of the stored beans. Entity and property
 * ids here must match those in the *_ classes; entity id 6 is not used.
 */
public class MyObjectBox {

    /**
     * Returns the builder unbuilt so the caller can add options before opening the store. Each of
     * the six entities in getModel has its info class registered here, in the same order.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DownStatusBean_.__INSTANCE);
        builder.entity(GameBean_.__INSTANCE);
        builder.entity(GameChannelBean_.__INSTANCE);
        builder.entity(UserInfo_.__INSTANCE);
        builder.entity(GameCatEntity_.__INSTANCE);
        builder.entity(AllGameBean_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // AllGameBean holds entity id 7, the highest in use; this pair repeats that entity's id
        // and uid from its own entry below.
        modelBuilder.lastEntityId(7, 4785182324862434016L);
        // No property has an index and no entity has a relation, so both are 0.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        EntityBuilder entityBuilder;

        entityBuilder = modelBuilder.entity("DownStatusBean");
        // lastPropertyId repeats the id and uid of property 8, installed, the last one declared.
        entityBuilder.id(1, 7553507098585928485L).lastPropertyId(8, 2806351219169253942L);
        // The store creates objects with the no-argument constructor and then sets their fields.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // The ID flag marks this long as the key; in this entity the key is named id rather than
        // idDB.
        entityBuilder.property("id", PropertyType.Long).id(1, 3113672806955107832L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("icon", PropertyType.String).id(2, 7459671235719589202L);
        entityBuilder.property("title", PropertyType.String).id(3, 3371902816696921513L);
        entityBuilder.property("downloadUrl", PropertyType.String).id(4, 6983885102923041804L);
        entityBuilder.property("packageName", PropertyType.String).id(5, 3401630693605827405L);
        entityBuilder.property("localPath", PropertyType.String).id(6, 158092847045414605L);
        // NOT_NULL marks values that cannot be null, here each float, int, bool and non-key long.
        // The String properties carry no flag and may be null.
        entityBuilder.property("progress", PropertyType.Float).id(7, 6465640547167649506L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("installed", PropertyType.Bool).id(8, 2806351219169253942L)
                .flags(PropertyFlags.NOT_NULL);
        // entityDone closes this entity; the next modelBuilder.entity call starts a new one.
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("GameBean");
        // GameBean declares properties 1 to 22, so lastPropertyId is 22 with the uid of catName.
        entityBuilder.id(2, 5481407794407684823L).lastPropertyId(22, 2383923017438247284L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("idDB", PropertyType.Long).id(1, 7973436077787560320L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("id", PropertyType.String).id(2, 3754352684560854801L);
        entityBuilder.property("title", PropertyType.String).id(3, 6907145164057095462L);
        entityBuilder.property("packageName", PropertyType.String).id(4, 6298369571487776706L);
        entityBuilder.property("thumb", PropertyType.String).id(5, 776448854689784673L);
        entityBuilder.property("version", PropertyType.String).id(6, 1150839691789098209L);
        entityBuilder.property("versionCode", PropertyType.Int).id(7, 1872082665712176084L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("updateTime", PropertyType.Long).id(8, 30674546162070198L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("star", PropertyType.Int).id(9, 2765670983550582840L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("description", PropertyType.String).id(10, 7608922436063776538L);
        entityBuilder.property("link", PropertyType.String).id(11, 3694891758723939577L);
        entityBuilder.property("size", PropertyType.String).id(12, 7546942363919820996L);
        entityBuilder.property("log", PropertyType.String).id(13, 4263862597268821456L);
        entityBuilder.property("category", PropertyType.String).id(14, 6318204861421624996L);
        entityBuilder.property("updateAble", PropertyType.Bool).id(15, 6120373630236679771L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("installed", PropertyType.Bool).id(16, 3805404853373036133L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("lastOperateTime", PropertyType.Long).id(17, 8941522276725922151L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("localPath", PropertyType.String).id(18, 9150649340673054939L);
        entityBuilder.property("progress", PropertyType.Float).id(19, 7893788405184598860L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("wifiRequired", PropertyType.Bool).id(20, 514361481081019148L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("catId", PropertyType.String).id(21, 6890707648131396650L);
        entityBuilder.property("catName", PropertyType.String).id(22, 2383923017438247284L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("GameChannelBean");
        // These must agree with GameChannelBean_: entity id 3, with property ids 1 for idDB, 2 for
        // packageName and 3 for id.
        entityBuilder.id(3, 2572024171614735723L).lastPropertyId(3, 5184019237465519381L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("idDB", PropertyType.Long).id(1, 2107259781948904799L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("packageName", PropertyType.String).id(2, 2009951776492342013L);
        // A Long with NOT_NULL, matching the long value the cursor writes into a long slot.
        entityBuilder.property("id", PropertyType.Long).id(3, 5184019237465519381L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("UserInfo");
        entityBuilder.id(4, 1393478119729560025L).lastPropertyId(3, 7976412956960638048L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // UserInfo's key is num; the id below is a String and is not the key.
        entityBuilder.property("num", PropertyType.Long).id(1, 3953534150356888952L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("id", PropertyType.String).id(2, 506061546871245222L);
        entityBuilder.property("name", PropertyType.String).id(3, 7976412956960638048L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("GameCatEntity");
        entityBuilder.id(5, 7855813800802551563L).lastPropertyId(3, 8606986518227412831L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("idDB", PropertyType.Long).id(1, 278890086618821674L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("id", PropertyType.String).id(2, 7546796850938422709L);
        entityBuilder.property("title", PropertyType.String).id(3, 8606986518227412831L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("AllGameBean");
        // lastPropertyId is 16 with updateTime's uid. Ids need not be consecutive: this entity
        // goes from property 6 to 8.
        entityBuilder.id(7, 4785182324862434016L).lastPropertyId(16, 1922585342192892046L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("idDB", PropertyType.Long).id(1, 3332801023218371614L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("id", PropertyType.String).id(2, 6137836410484784567L);
        entityBuilder.property("title", PropertyType.String).id(3, 8438801622418779417L);
        entityBuilder.property("packageName", PropertyType.String).id(4, 4070543468178365007L);
        entityBuilder.property("thumb", PropertyType.String).id(5, 7281574073434817715L);
        entityBuilder.property("version", PropertyType.String).id(6, 551123313775284193L);
        entityBuilder.property("star", PropertyType.Int).id(8, 5207602715383977941L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("description", PropertyType.String).id(9, 1657486396752009229L);
        entityBuilder.property("link", PropertyType.String).id(10, 9181404862076339930L);
        entityBuilder.property("size", PropertyType.String).id(11, 7356889321702527472L);
        entityBuilder.property("category", PropertyType.String).id(12, 8913882674936630941L);
        entityBuilder.property("versionCode", PropertyType.Int).id(13, 2680584273081431244L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("updateAble", PropertyType.Bool).id(14, 7153092950211698374L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("log", PropertyType.String).id(15, 3003777813568813214L);
        entityBuilder.property("updateTime", PropertyType.Long).id(16, 1922585342192892046L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();

        // build serialises the declared entities into the byte model that BoxStoreBuilder takes.
        return modelBuilder.build();
    }

}
