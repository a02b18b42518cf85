/*
 * Changes how the jujutsucraft simple-domain key procedure checks entity-type tags, so that
 * entities implementing SmartBrainOwner can gain the simple domain and falling blossom emotion
 * abilities through PermissionsAPI. Injections at the head and return of execute store the
 * procedure's entity in a thread-local. The redirect of each EntityType.is call inside execute
 * reads that entity back, because the redirected call receives only the type and the tag.
 */
package net.teltaria.permission;

import net.ellazo.PermissionsAPI;
import net.mcreator.jujutsucraft.procedures.KeySimpleDomainOnKeyPressedProcedure;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LevelAccessor;
import net.tslat.smartbrainlib.api.SmartBrainOwner;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = KeySimpleDomainOnKeyPressedProcedure.class, remap = false)
public class MixinKeySimpleDomainOnKeyPressedProcedure {

    /**
     * Per thread, so calls on different threads each see their own entity; it holds a value only
     * between the HEAD and RETURN hooks.
     */
    @Unique
    private static final ThreadLocal<Entity> CURRENT_ENTITY = new ThreadLocal<>();

    /**
     * 1. KeySimpleDomainOnKeyPressedProcedure.execute をフックして、現在のentityをThreadLocalに保存する
     */
    @Inject(method = "execute", at = @At("HEAD"))
    private static void anomalies$captureContext(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        CURRENT_ENTITY.set(entity);
    }

    /**
     * 2. 処理が終わったらクリーンアップ
     */
    @Inject(method = "execute", at = @At("RETURN"))
    private static void anomalies$clearContext(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        // remove rather than set(null), so no entry for this thread is kept once execute returns.
        CURRENT_ENTITY.remove();
    }

    /**
     * 3. EntityType.isの呼び出しをフックして、対象とタグ名を判定する
     * require = 0: 対象の呼び出しが見つからなくてもエラーにしない
     * remap = true: バニラのメソッドが対象なので、ターゲットはリマップする
     */
    @Redirect(
            method = "execute",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/EntityType;is(Lnet/minecraft/tags/TagKey;)Z"
            ),
            remap = true,
            require = 0
    )
    private static boolean anomalies$overrideDomainPermissions(EntityType<?> instance, TagKey<EntityType<?>> tag) {
        // The tag's location as text, for example jujutsucraft:can_use_simple_domain, is compared
        // against the two names below.
        String tagName = tag.f_203868_().toString();
        Entity entity = CURRENT_ENTITY.get();

        // SmartBrainOwnerの場合のみ認可API経由の動的権限をチェック
        if (entity instanceof SmartBrainOwner) {
            if ("jujutsucraft:can_use_simple_domain".equals(tagName)) {
                if (PermissionsAPI.canUseSimpleDomain(entity)) {
                    return true; // API許可
                }
            } else if ("jujutsucraft:can_use_falling_blossom_emotion".equals(tagName)) {
                if (PermissionsAPI.canUseFallingBlossom(entity)) {
                    return true; // API許可
                }
            }
        }

        // 上記以外や、APIで許可されなかった場合は元のタグ判定処理（元のコード）を実行
        return instance.m_204039_(tag);
    }
}
