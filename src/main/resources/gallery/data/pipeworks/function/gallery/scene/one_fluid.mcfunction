function pipeworks:gallery/clear
setblock ~21 ~ ~-6 minecraft:water
setblock ~20 ~ ~-6 pipeworks:pump[facing=east]
fill ~16 ~ ~-6 ~19 ~ ~-6 pipeworks:pipe
setblock ~15 ~ ~-6 pipeworks:storage_tank
setblock ~14 ~ ~ minecraft:oak_sign{front_text:{messages:[{text:"one fluid",click_event:{action:"run_command",command:"execute positioned ~-14 ~ ~ run function pipeworks:gallery/scene/one_fluid"}},"","",""]}}
