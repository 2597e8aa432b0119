package com.zenvovia.quickplayertrade.mixin;

import com.zenvovia.quickplayertrade.QuickPlayerTrade;

import java.util.Arrays;
import java.util.Objects;

import net.fabricmc.fabric.api.item.v1.FabricItem;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1935;
import net.minecraft.class_2378;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackMixin implements class_1935, FabricItem {
    /**
     * Shadowed from the target stack class so the mixin can reference it; not called in this
     * class.
     */
    @Shadow public abstract int method_31579();

    /**
     * Injected at HEAD without cancelling, so the vanilla interaction still runs after the trade.
     */
    @Inject(method = "useOnEntity", at = @At("HEAD"))
    public void useOnEntity(class_1657 user, class_1309 entity, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
    // Trades only when the target is a player, the user is not a spectator and has not
    // opted out via /qpt toggle.
    if (
        entity instanceof class_1657 playerReceiver 
        && 
        (
            !user.method_7325() 
            && 
            !QuickPlayerTrade.config.playerExceptionList.contains(user.method_5845())
        )
    ) {
        // The stack being used is the one in the interacting hand.
        class_1799 stack = (class_1799) (Object) this;
        class_1792 item = stack.method_7909();
        String itemId = class_2378.field_11142.method_10221(stack.method_7909()).toString();
        // The file is reread on every interaction; the value is lowercased and stripped of spaces
        // so "Minecraft:Wheat, minecraft:stone" matches ids. A missing key or unread file is an
        // empty blacklist.
        String[] blacklist = Objects.requireNonNullElse(QuickPlayerTrade.config.getValue("mod.blacklist.items"), "").toLowerCase().replace(" ", "").split(",");

        if (
            !stack.method_7909().equals(class_1802.field_8162) 
            && 
            !Arrays.asList(blacklist).contains(itemId)) {
            int amount = 1;

            // Sneaking sends the whole stack; otherwise one item.
            if(user.method_5715())
                amount = stack.method_7947();
            
            // The copy takes a copy of the original's NBT so enchantments and names carry over; its
            // count is then set to the traded amount.
            class_1799 itemStack = new class_1799(stack.method_7909());
            itemStack.method_7980(stack.method_7969() == null ? null : stack.method_7969().method_10553());
            itemStack.method_7939(amount);

            playerReceiver.method_7270(itemStack);
            // A full inventory leaves the rest in itemStack; only what it took is shrunk and told.
            amount -= itemStack.method_7947();
            stack.method_7934(amount);

            user.method_5671().method_9226(class_2561.method_30163("§l§6[Quick Player Trade] §rTrading " + amount + " " + item.method_7848().getString() + " with " + playerReceiver.method_5477().getString()), false);
            playerReceiver.method_5671().method_9226(class_2561.method_30163("§l§6[Quick Player Trade] §rReceiving " + amount + " " + item.method_7848().getString() + " from " + user.method_5477().getString()), false);
               
            }
        }
    }
}
